// Stand-in for the OneSignal SDK (not rebuilt here): OSInfluenceType with only the members this app calls.
package com.onesignal.influence.domain;

public enum OSInfluenceType {
    DIRECT, INDIRECT, UNATTRIBUTED
}
