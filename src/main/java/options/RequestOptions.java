/*
 * Holds the retry count, the timeout and the delegate that receives a network task's body.
 */
package options;

import loader.AdLoaderDelegate;

public final class RequestOptions {
    public int retries;
    public int timeout;
    public AdLoaderDelegate delegate;
}
