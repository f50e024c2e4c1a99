/*
 * Holds a response made of an int status code, a message and a nested DataBean with a version
 * string, an updatable flag and an Android link. Fields start with capitals, and the accessors
 * keep those names in their parameters. toString prints the nested DataBean through its own
 * toString.
 */
package com.bradetix.and.driverside.data.bean;

public class GXBean {

    private DataBean Data;
    /**
     * An int, so it reads 0 until set.
     */
    private int StateCode;
    private String Message;

    @Override
    public String toString() {
        return "GXBean{" +
                "Data=" + Data +
                ", StateCode=" + StateCode +
                ", Message='" + Message + '\'' +
                '}';
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int StateCode) {
        this.StateCode = StateCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {

        private String Version;
        /**
         * False until set. Its getter is isUpdatable, following the naming rule for boolean
         * getters.
         */
        private boolean Updatable;
        private String Android_Url;

        @Override
        public String toString() {
            return "DataBean{" +
                    "Version='" + Version + '\'' +
                    ", Updatable=" + Updatable +
                    ", Android_Url='" + Android_Url + '\'' +
                    '}';
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public boolean isUpdatable() {
            return Updatable;
        }

        public void setUpdatable(boolean Updatable) {
            this.Updatable = Updatable;
        }

        public String getAndroid_Url() {
            return Android_Url;
        }

        public void setAndroid_Url(String Android_Url) {
            this.Android_Url = Android_Url;
        }
    }
}
