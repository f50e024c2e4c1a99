/*
 * Holds only a list of ranked drivers, with no status code or message. Each entry's points, rank
 * and user id are strings.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

/**
 * One page of the driver ranking.
 */
public class RankingBean {

    /**
     * Null when the reply has no body.
     */
    private List<ReturnBodyBean> return_body;

    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        private String headImg;
        private String name;
        private String totalPoint;
        /**
         * Rank as text; sort numerically if reordering, because "10" sorts before "9" as a string.
         */
        private String ranking;
        private String userId;

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getTotalPoint() {
            return totalPoint;
        }

        public String getRanking() {
            return ranking;
        }

        public String getUserId() {
            return userId;
        }
    }
}
