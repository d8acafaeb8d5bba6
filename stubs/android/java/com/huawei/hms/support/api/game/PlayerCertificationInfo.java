// Stand-in for the Huawei HMS real-name info: a status and whether the player is an adult (1 adult, 0 minor).
package com.huawei.hms.support.api.game;

import com.huawei.hms.support.api.client.Status;

public class PlayerCertificationInfo {

    private final Status status;
    private final int hasAdault;

    public PlayerCertificationInfo(Status status, int hasAdault) {
        this.status = status;
        this.hasAdault = hasAdault;
    }

    public Status getStatus() {
        return status;
    }

    public int hasAdault() {
        return hasAdault;
    }
}
