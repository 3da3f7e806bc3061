// Stand-in for the ads SDK's logger: no network, no real ads; hands on to logging.AdLog.
package b2;

import logging.AdLog;

public final class f0_2 {
    public static void e(String message) {
        AdLog.info(message);
    }

    public static void k(String message, Throwable t) {
        AdLog.warn(message, t);
    }

    public static void l(String message, Throwable t) {
        AdLog.warn(message, t);
    }
}
