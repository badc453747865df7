package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: the pana tables and the number helpers over them. A pana is three digits in
 * order 1..9,0 (0 counts as 10, as in the app's own lists: "100", "290", "550"); SP has three
 * different digits, DP two alike, TP three alike. Its akda is the sum of its digits mod 10.
 */
final class Panas {
    static final List<String> SP = new ArrayList<>();
    static final List<String> DP = new ArrayList<>();
    static final List<String> TP = new ArrayList<>();

    static {
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    String pana = "" + a % 10 + b % 10 + c % 10;
                    if (a == c) {
                        TP.add(pana);
                    } else if (a == b || b == c) {
                        DP.add(pana);
                    } else {
                        SP.add(pana);
                    }
                }
            }
        }
    }

    private Panas() {
    }

    static int rank(char digit) {
        return digit == '0' ? 10 : digit - '0';
    }

    static int akda(String number) {
        int sum = 0;
        for (char c : number.toCharArray()) {
            sum += c - '0';
        }
        return sum % 10;
    }

    static List<String> all() {
        List<String> all = new ArrayList<>(SP);
        all.addAll(DP);
        all.addAll(TP);
        return all;
    }

    static List<String> table(String kind) {
        switch (kind) {
            case "SP":
                return SP;
            case "DP":
                return DP;
            case "TP":
                return TP;
            default:
                return new ArrayList<>();
        }
    }

    /** {"SP":[…],"DP":[…],"TP":[…]}: the panas of each table that pass the test. */
    static JsonObject groups(Predicate<String> test) {
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"SP", "DP", "TP"}) {
            List<String> hits = new ArrayList<>();
            for (String pana : table(kind)) {
                if (test.test(pana)) {
                    hits.add(pana);
                }
            }
            o.add(kind, Json.arr(hits));
        }
        return o;
    }

    /** Whether every digit of the pana is among the given digits. */
    static boolean madeOf(String pana, String digits) {
        for (char c : pana.toCharArray()) {
            if (digits.indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether the pana holds these digits, counting repeats ("11" needs two 1s). */
    static boolean holds(String pana, String digits) {
        StringBuilder rest = new StringBuilder(pana);
        for (char c : digits.toCharArray()) {
            int at = rest.indexOf(String.valueOf(c));
            if (at < 0) {
                return false;
            }
            rest.deleteCharAt(at);
        }
        return true;
    }

    /** The three digits put in pana order, e.g. "031" gives "130". */
    static String sorted(String digits) {
        char[] c = digits.toCharArray();
        for (int i = 0; i < c.length; i++) {
            for (int j = i + 1; j < c.length; j++) {
                if (rank(c[j]) < rank(c[i])) {
                    char t = c[i];
                    c[i] = c[j];
                    c[j] = t;
                }
            }
        }
        return new String(c);
    }

    /** The family of a pana: each digit as itself or its cut (digit + 5 mod 10). */
    static List<String> family(String pana) {
        List<String> family = new ArrayList<>();
        for (int mask = 0; mask < 8; mask++) {
            char[] c = pana.toCharArray();
            for (int i = 0; i < 3; i++) {
                if ((mask & (1 << i)) != 0) {
                    c[i] = (char) ('0' + (c[i] - '0' + 5) % 10);
                }
            }
            String member = sorted(new String(c));
            if (!family.contains(member)) {
                family.add(member);
            }
        }
        return family;
    }

    /** The difference of a pana: its highest digit less its lowest, in pana order (0 is 10). */
    static int difference(String pana) {
        return rank(pana.charAt(2)) - rank(pana.charAt(0));
    }

    /** Digit parity pattern of a pana, e.g. "128" gives "OEE". */
    static String parity(String pana) {
        StringBuilder s = new StringBuilder();
        for (char c : pana.toCharArray()) {
            s.append((c - '0') % 2 == 0 ? 'E' : 'O');
        }
        return s.toString();
    }
}
