package com.sellania.tiin.data;

import com.sellania.tiin.data.remote.ApiHelper;

public interface DataManager extends ApiHelper {
    void updateSessionToken(String authToken);

    /**
     * getType() returns the fixed int in type, 0 to 3, not the ordinal; keep these numbers when
     * reordering constants.
     */
    enum LoggedInMode {

        /*use app for guest not logged in*/
        LOGGED_IN_MODE_LOGGED_OUT(0),

        /* Logged in via Google */
        LOGGED_IN_MODE_GOOGLE(1),

        /* Logged in via Facebook */
        LOGGED_IN_MODE_FB(2),

        /* Logged in via Server */
        LOGGED_IN_MODE_SERVER(3);

        public final int type;

        LoggedInMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

}
