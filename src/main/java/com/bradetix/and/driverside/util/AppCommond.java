package com.bradetix.and.driverside.util;

import com.bradetix.and.driverside.EventBusCommond;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * EventBus command between activities. With CLOSE_ACTIVITY, each subscriber whose simple class
 * name is in getAcNameList() finishes itself.
 */
public class AppCommond implements EventBusCommond {

    public static final int CLOSE_ACTIVITY = 1;

    private final int opration;
    private final List<String> acNameList;

    private AppCommond(int opration, List<String> acNameList) {
        this.opration = opration;
        // Unmodifiable, so subscribers that get the same posted instance cannot change the list
        // for each other.
        this.acNameList = Collections.unmodifiableList(acNameList);
    }

    /**
     * True when the command is present and its operation is one this class knows.
     */
    public static boolean check(AppCommond commond) {
        // Subscribers should ignore a command when this is false. Any other operation fails,
        // including 0 when setOpration was never called.
        return commond != null && commond.opration == CLOSE_ACTIVITY;
    }

    public List<String> getAcNameList() {
        return acNameList;
    }

    @Override
    public String ActionCommond() {
        return opration == CLOSE_ACTIVITY ? "CLOSE_ACTIVITY" : "";
    }

    public static class Builder {
        private int opration;
        private final List<String> acNameList = new ArrayList<>();

        public Builder setOpration(int opration) {
            this.opration = opration;
            return this;
        }

        /**
         * Simple class names of the activities the command is meant for.
         */
        public Builder setRequestcloseAcname(String... acNames) {
            acNameList.addAll(Arrays.asList(acNames));
            return this;
        }

        public AppCommond build() {
            // Copied, so later setRequestcloseAcname calls on the same builder leave an already
            // built command unchanged.
            return new AppCommond(opration, new ArrayList<>(acNameList));
        }
    }
}
