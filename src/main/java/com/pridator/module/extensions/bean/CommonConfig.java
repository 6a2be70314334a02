/*
 * Plain data holder for the common configuration result, grouping activity, authorization, speech
 * and report-strategy settings as nested objects. The nested classes are inner rather than static,
 * so each instance needs an enclosing CommonConfig.
 */
package com.pridator.module.extensions.bean;

public class CommonConfig {
    public Active active;
    public Auth auth;
    public Speech speech;
    public ReportStrategy reportStrategy;

    public CommonConfig(Active active, Auth auth, Speech speech, ReportStrategy reportStrategy) {
        this.active = active;
        this.auth = auth;
        this.speech = speech;
        this.reportStrategy = reportStrategy;
    }

    public class Active {
        public String imageUrl;
        public String webUrl;
        public int status;

        Active(String imageUrl, String webUrl, int status) {
            this.imageUrl = imageUrl;
            this.webUrl = webUrl;
            this.status = status;
        }
    }

    public class Speech {
        public int count;
        Speech(int count) {
            this.count = count;
        }
    }

    public class Auth {
        /**
         * Unlike the other nested fields, this one is package-private rather than public.
         */
        int isNeedAuth;
        Auth(int isNeedAuth) {
            this.isNeedAuth = isNeedAuth;
        }
    }

    public class ReportStrategy {
        public boolean open;
        ReportStrategy(boolean open) {
            this.open = open;
        }
    }
}
