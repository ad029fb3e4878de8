/*
 * Mutable holder for one request's method, URL, header map and body bytes, compared by value so
 * equal requests match in hash-based collections.
 */
package app.config;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public final class HttpRequest {

  public String method;
  public String url;
  public Map headers;
  public byte[] body;

  @Override
  public final boolean equals(Object obj) {
    boolean b = false;
    if (this != obj) {
      if (obj != null) {
        Class cl = obj.getClass();
        if (HttpRequest.class == cl) {
          HttpRequest other = (HttpRequest) obj;
          if (this.method.equals(other.method) && this.url.equals(other.url)
            && this.headers.equals(other.headers) && Arrays.equals(this.body, other.body)) {
            b = true;
          }
        }
      }
    } else b = true;
    return b;
  }

  @Override
  public final int hashCode() {
    int i2 = Objects.hash(this.method, this.url, this.headers) * 31;
    return i2 + Arrays.hashCode(this.body);
  }
}
