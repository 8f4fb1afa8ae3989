package game.ui2;
import app.crypto2.ConnectionHelper;

import app.secure.ui.CipherWorker;

public class NetworkConfig extends Thread implements Action {

    static {
        Bootstrap.register(39);
        cinitclone();
    }

    @Override
    public final void execute() {
        start();
    }

    @Override
    public final void run() {
        try {
            loadFlags();
            GameCanvas.overlay = null;
        } catch (Exception ex) {
        }
    }

    public void loadFlags() {

        for (int n = 0; n < flags.length; n++) {
            flags[n] = false;
        }
        try {
            String s = httpGet(new String(new byte[0]).concat(String.valueOf(readResourceInt())));
            if (s == null || s.length() == 0) {
                return;
            }
            if (s.indexOf(',') == -1) {
                return;
            }
            String[] parts = splitText(s.trim(), Strings.decode(""));
            int count = parts.length < flags.length ? parts.length : flags.length;
            for (int n = 0; n < count; n++) {
                flags[n] = Strings.decode("").equals(parts[n].trim());
            }
        } catch (Exception e) {
        }
    }

    public String readResourceText() {

        try {
            java.io.InputStream is = Object.class.getResourceAsStream(Strings.decode(""));
            if (is == null) {
                return "";
            }
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[32];
            int len;
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();

            return new String(bos.toByteArray()).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public int readResourceInt() {
        try {
            java.io.InputStream is = Object.class.getResourceAsStream(CipherWorker.decrypt(""));
            if (is == null) {
                return -1;
            }

            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[32];
            int len;
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();

            String text = new String(bos.toByteArray()).trim();

            return Integer.parseInt(text);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String httpGet(String url) {
        try {
            javax.microedition.io.HttpConnection conn
                    = (javax.microedition.io.HttpConnection) ConnectionHelper.instance.openConnection(url);
            String method = Strings.decode("");
            // the method's name is hidden and comes back empty, which the connection refuses: it keeps its default (GET)
            if (method.length() > 0) {
                conn.setRequestMethod(method);
            }
            java.io.InputStream is = conn.openInputStream();
            StringBuffer sb = new StringBuffer();
            int ch;
            while ((ch = is.read()) != -1) {
                sb.append((char) ch);
            }
            is.close();
            conn.close();

            return sb.toString();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static String[] splitText(String text, String separator) {

        int count = 0;
        int sepLen = separator.length();
        // a hidden separator comes back empty: the text does not split
        if (sepLen == 0) {
            return new String[] {text};
        }

        int pos = text.indexOf(separator, 0);
        while (pos != -1) {
            count++;
            pos = text.indexOf(separator, pos + sepLen);
        }

        String[] result = new String[count + 1];
        int start = 0;
        int end = text.indexOf(separator);
        int idx = 0;
        while (end != -1) {
            result[idx] = text.substring(start, end);
            idx++;
            start = end + sepLen;
            end = text.indexOf(separator, start);
        }
        result[idx] = text.substring(start, text.length());

        return result;
    }

    public static boolean[] flags;

    public static void cinitclone() {
        flags = new boolean[60];

    }

    public static void clears() {
        flags = null;
    }
    public String s;
    public String text;
}
