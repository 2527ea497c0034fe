-- data version 1.00.00
DROP TABLE IF EXISTS station;
DROP TABLE IF EXISTS timetable;
DROP TABLE IF EXISTS entrance;
CREATE TABLE station(type TEXT,ids TEXT,name TEXT,x INTEGER,y INTEGER,lat REAL,lng REAL,transfer_type TEXT,transfer_ids TEXT);
INSERT INTO station VALUES
('TRTC','R11,G14','Zhongshan',200,80,25.0528,121.5204,NULL,NULL),
('TRTC','R10,BL12','Taipei Main Station',200,200,25.0462,121.5175,'TYMC','A1'),
('TRTC','BL11,G12','Ximen',60,200,25.042,121.5081,NULL,NULL),
('TRTC','BL13','Shandao Temple',340,200,25.0448,121.5232,NULL,NULL),
('TYMC','A1','Taipei Main Station',340,120,25.0492,121.5168,'TRTC','R10,BL12'),
('TYMC','A3','New Taipei Industrial Park',200,120,25.0615,121.4602,NULL,NULL),
('TYMC','A12','Airport Terminal 1',60,120,25.0812,121.2384,NULL,NULL),
('KRTC','R11','Kaohsiung Main Station',200,80,22.6394,120.3022,NULL,NULL),
('KRTC','R10,O5','Formosa Boulevard',200,200,22.6314,120.3019,NULL,NULL),
('KRTC','R9','Central Park',200,320,22.6249,120.3013,NULL,NULL);
CREATE TABLE timetable(type TEXT,ids TEXT,direction TEXT,times TEXT);
INSERT INTO timetable VALUES
('TRTC','R11,G14','To Tamsui','06:02,06:10,06:18,06:26'),
('TRTC','R11,G14','To Xiangshan','06:05,06:13,06:21,06:29'),
('TRTC','R10,BL12','To Tamsui','06:00,06:08,06:16,06:24'),
('TRTC','R10,BL12','To Xiangshan','06:07,06:15,06:23,06:31'),
('TRTC','BL11,G12','To Nangang Exhibition Center','06:03,06:09,06:15,06:21'),
('TRTC','BL11,G12','To Dingpu','06:04,06:10,06:16,06:22'),
('TRTC','BL13','To Nangang Exhibition Center','06:06,06:12,06:18,06:24'),
('TRTC','BL13','To Dingpu','06:01,06:07,06:13,06:19'),
('TYMC','A1','Commuter to Huanbei','06:00,06:12,06:24,06:36'),
('TYMC','A1','Express to Airport','06:05,06:20,06:35,06:50'),
('TYMC','A3','To Taipei Main Station','06:10,06:22,06:34,06:46'),
('TYMC','A3','To Huanbei','06:14,06:26,06:38,06:50'),
('TYMC','A12','To Taipei Main Station','06:02,06:17,06:32,06:47'),
('TYMC','A12','To Huanbei','06:09,06:24,06:39,06:54'),
('KRTC','R11','To Gangshan South','06:00,06:08,06:16,06:24'),
('KRTC','R11','To Siaogang','06:03,06:11,06:19,06:27'),
('KRTC','R10,O5','To Gangshan South','06:02,06:10,06:18,06:26'),
('KRTC','R10,O5','To Siaogang','06:01,06:09,06:17,06:25'),
('KRTC','R9','To Gangshan South','06:04,06:12,06:20,06:28'),
('KRTC','R9','To Siaogang','06:00,06:07,06:15,06:23');
CREATE TABLE entrance(type TEXT,ids TEXT,exit TEXT,description TEXT);
INSERT INTO entrance VALUES
('TRTC','R10,BL12','M3','Zhongxiao W. Rd.'),
('TRTC','R10,BL12','M8','Taipei Railway Station hall'),
('TYMC','A1','1','Taipei Main Station B1'),
('KRTC','R11','1','Kaohsiung Railway Station'),
('KRTC','R11','2','Jianguo 2nd Rd.');
