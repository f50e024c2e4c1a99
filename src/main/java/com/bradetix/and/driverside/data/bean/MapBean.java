/*
 * Nests three levels. The reply holds a list of drivers, each driver holds a latest_location
 * object, and that object holds the coordinates as doubles rather than text.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

/**
 * Drivers around a point: where each one last was, whether it is working ("1") or free ("2"),
 * and the text shown on its marker.
 */
public class MapBean {

    private String return_code;
    private String return_msg;
    private List<ReturnBodyBean> return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        /**
         * Null when the reply omits it for a driver, so check before reading the coordinates.
         */
        private LatestLocationBean latest_location;
        /**
         * Compared as text, "1" for working and "2" for free. Any other value matches neither.
         */
        private String workState;
        private String entity_desc;

        public LatestLocationBean getLatest_location() {
            return latest_location;
        }

        public String getWorkState() {
            return workState;
        }

        public String getEntity_desc() {
            return entity_desc;
        }

        public static class LatestLocationBean {
            /**
             * Primitive doubles default to 0.0 when unset, so a missing position reads as the
             * point 0,0 instead of null.
             */
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
