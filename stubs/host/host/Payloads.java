// Stand-in servers' side of the analytics payload (stubs/host): undoes the app's
// CipherCompression.compress + encrypt.
package host;

import android.util.Base64;
import app.di.scope.CipherCompression;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;

final class Payloads {
    private Payloads() {}

    static JSONObject open(String body) throws Exception {
        byte[] deflated = Base64.decode(CipherCompression.decrypt(body.trim()), Base64.NO_WRAP);
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && inflater.needsInput()) break;
            out.write(buffer, 0, n);
        }
        inflater.end();
        return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
    }
}
