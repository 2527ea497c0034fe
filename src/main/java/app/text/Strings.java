/*
 * Helpers that join two or three strings.
 */
package app.text;

public final class Strings
{
    /**
     * Appends to sb itself and returns all of it: sb "x" with "a", "b" gives "xab".
     */
    public static String append(StringBuilder sb, String a, String b)
    {
        return sb.append(a).append(b).toString();
    }

    public static String concat(String a, String b)
    {
        return a + b;
    }

    public static String concatAll(String a, String b, String c)
    {
        return a + b + c;
    }
}
