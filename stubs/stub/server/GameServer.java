/*
 * Stand-in for the game SDK's server, in process: state check, real-name check and pay (unpaid;
 * only a test may put another PayDesk in place). Settings are system properties (see README).
 */
package stub.server;

import com.meta.android.mpg.account.bean.MaintainBean;
import com.meta.android.mpg.payment.model.PayInfo;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Arrays;

public final class GameServer {

    /** A code (200 or 0 = done), a message and, from the real-name check, the age. */
    public static final class Answer {
        public final int code;
        public final String message;
        public final int age;

        public Answer(int code, String message, int age) {
            this.code = code;
            this.message = message;
            this.age = age;
        }
    }

    public interface PayDesk {
        Answer pay(String uid, PayInfo payInfo);
    }

    public static PayDesk payDesk = (uid, payInfo) -> new Answer(402, "not paid: no billing here", -1);

    private static final String CHECK_CHARS = "10X98765432";
    private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private static void request() throws IOException {
        if (Boolean.getBoolean("server.offline")) {
            throw new IOException("server unreachable");
        }
    }

    public static MaintainBean checkState(String uid) throws IOException {
        request();
        if (uid == null || uid.isEmpty()) {
            return new MaintainBean(401, "not logged in", null);
        }
        if (Arrays.asList(System.getProperty("server.blacklist", "").split(",")).contains(uid)) {
            return new MaintainBean(3009, "account " + uid + " is banned", null);
        }
        long end = Long.getLong("server.maintenance.end", 0L);
        if (System.currentTimeMillis() < end) {
            return new MaintainBean(200, "maintenance",
                    new MaintainBean.Data(System.getProperty("server.maintenance.message", "Server maintenance"), end));
        }
        return new MaintainBean(200, "ok", null);
    }

    public static Answer verifyRealName(String uid, String name, String idNumber) throws IOException {
        request();
        if (name == null || name.trim().isEmpty()) {
            return new Answer(400, "name is empty", -1);
        }
        LocalDate birth = birthDate(idNumber == null ? "" : idNumber.toUpperCase());
        if (birth == null || birth.isAfter(LocalDate.now())) {
            return new Answer(400, "invalid ID number", -1);
        }
        return new Answer(200, "verified", Period.between(birth, LocalDate.now()).getYears());
    }

    /** The birth date an ID number holds, or null when its form or checksum is wrong. */
    private static LocalDate birthDate(String id) {
        String date;
        if (id.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            }
            if (CHECK_CHARS.charAt(sum % 11) != id.charAt(17)) {
                return null;
            }
            date = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            date = "19" + id.substring(6, 12);
        } else {
            return null;
        }
        try {
            return LocalDate.parse(date, BIRTH);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Answer pay(String uid, PayInfo payInfo) throws IOException {
        request();
        return payDesk.pay(uid, payInfo);
    }
}
