package com.renrivan.vpn;

import java.util.List;

import o3.e_2;

/** Маршруты, покрывающие IPv4-интернет, кроме частных, loopback, link-local и multicast сетей — для обхода LAN. */
public final class LanRoutes {
    public static final LanRoutes INSTANCE = new LanRoutes();

    /**
     * Gaps are 169.254/16 (between 169.252/15 and 169.255/16), 172.16/12 (between 172.0/12 and
     * 172.32/11) and 192.168/16 (between 192.160/13 and 192.169/16).
     */
    private static final List<e_2> EXCLUDING_PRIVATE = g2.e_2.C0(
            new e_2("0.0.0.0", 5), new e_2("8.0.0.0", 7), new e_2("11.0.0.0", 8),
            new e_2("12.0.0.0", 6), new e_2("16.0.0.0", 4), new e_2("32.0.0.0", 3),
            new e_2("64.0.0.0", 3), new e_2("96.0.0.0", 4), new e_2("112.0.0.0", 5), new e_2("120.0.0.0", 6),
            new e_2("124.0.0.0", 7), new e_2("126.0.0.0", 8), new e_2("128.0.0.0", 3), new e_2("160.0.0.0", 5),
            new e_2("168.0.0.0", 8), new e_2("169.0.0.0", 9), new e_2("169.128.0.0", 10), new e_2("169.192.0.0", 11),
            new e_2("169.224.0.0", 12), new e_2("169.240.0.0", 13), new e_2("169.248.0.0", 14),
            new e_2("169.252.0.0", 15), new e_2("169.255.0.0", 16), new e_2("170.0.0.0", 7),
            new e_2("172.0.0.0", 12), new e_2("172.32.0.0", 11), new e_2("172.64.0.0", 10),
            new e_2("172.128.0.0", 9), new e_2("173.0.0.0", 8), new e_2("174.0.0.0", 7),
            new e_2("176.0.0.0", 4), new e_2("192.0.0.0", 9), new e_2("192.128.0.0", 11),
            new e_2("192.160.0.0", 13), new e_2("192.169.0.0", 16), new e_2("192.170.0.0", 15),
            new e_2("192.172.0.0", 14), new e_2("192.176.0.0", 12), new e_2("192.192.0.0", 10),
            new e_2("193.0.0.0", 8), new e_2("194.0.0.0", 7), new e_2("196.0.0.0", 6),
            new e_2("200.0.0.0", 5), new e_2("208.0.0.0", 4));
    public static final int $stable = 8;

    private LanRoutes() {}

    public List<e_2> getEXCLUDING_PRIVATE() {
        return EXCLUDING_PRIVATE;
    }
}
