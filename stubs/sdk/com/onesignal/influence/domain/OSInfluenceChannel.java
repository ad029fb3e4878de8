// Stand-in for the OneSignal SDK (not rebuilt here): OSInfluenceChannel with only the members this app calls.
package com.onesignal.influence.domain;

public enum OSInfluenceChannel {
    IAM, NOTIFICATION
}
