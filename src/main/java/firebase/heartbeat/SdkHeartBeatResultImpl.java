/*
 * Immutable value that pairs an SDK name with a millisecond time; equality, hashing and text are
 * all built from both.
 */
package firebase.heartbeat;


import com.google.firebase.heartbeatinfo.SdkHeartBeatResult;

public final class SdkHeartBeatResultImpl extends SdkHeartBeatResult {
    public final String sdkName;
    public final long millis;

    public SdkHeartBeatResultImpl(String sdkName, long millis) {
        // A null name is rejected here, so equals, hashCode and toString can use sdkName without
        // checking it.
        if (sdkName != null) {
            this.sdkName = sdkName;
            this.millis = millis;
        } else {
            throw new NullPointerException("Null sdkName");
        }
    }

    @Override
    public String getSdkName() {
        return this.sdkName;
    }

    @Override
    public long getMillis() {
        return this.millis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Equal to any SdkHeartBeatResult with the same name and millis, not only to instances
            // of this class.
            if (o instanceof SdkHeartBeatResult) {
                SdkHeartBeatResult other = (SdkHeartBeatResult)o;
                if (this.sdkName.equals(other.getSdkName()) && this.millis == other.getMillis()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = this.sdkName.hashCode();
        // Mixes the constant 1000003 into the name hash before adding the millis. (int)(l ^ l >>>
        // 32) folds the two 32-bit halves together, giving the same value as Long.hashCode.
        h = (h ^ 1000003) * 1000003;
        long l = this.millis;
        return h ^ (int)(l ^ l >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SdkHeartBeatResult{sdkName=");
        sb.append(this.sdkName);
        sb.append(", millis=");
        return sb.append(this.millis).append("}").toString();
    }
}
