/*
 * Static helpers for topics requests: newBuilder returns a fresh GetTopicsRequest.Builder, and
 * withAdsSdkName sets a fixed ads SDK name on a builder passed in.
 */
package adservices;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestFactory
{

  public static GetTopicsRequest.Builder newBuilder()
  {
    GetTopicsRequest.Builder mBuilder;
    mBuilder = new GetTopicsRequest.Builder();
    return mBuilder;
  }

  public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder)
  {
    // Returns whatever setAdsSdkName returns, so callers can keep chaining on the result.
    return builder.setAdsSdkName("com.google.android.gms.ads");
  }
}
