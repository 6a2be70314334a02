/*
 * Stand-in for the cloud channel's down data: plain data in place of its messages.
 */
package com.pridator.cloud.socket.entity;

public class SocketDownData {

    public static class CloudRoadDataProto {
        private final String uuid;
        private final String rtmpUrl;
        private final double lat;
        private final double lon;

        public CloudRoadDataProto(String uuid, String rtmpUrl, double lat, double lon) {
            this.uuid = uuid;
            this.rtmpUrl = rtmpUrl;
            this.lat = lat;
            this.lon = lon;
        }

        public String getUuid() {
            return uuid;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public static class LauncherSnapshotProto {
        private final CloudRoadDataProto camera;

        public LauncherSnapshotProto(CloudRoadDataProto camera) {
            this.camera = camera;
        }

        public CloudRoadDataProto getCamera() {
            return camera;
        }
    }
}
