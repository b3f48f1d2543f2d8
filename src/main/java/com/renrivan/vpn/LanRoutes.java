/*
 * Holds a fixed list of 44 IPv4 routes, each a network address paired with a prefix length, read
 * through getEXCLUDING_PRIVATE from the single INSTANCE.
 */
package com.renrivan.vpn;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/** Маршруты, покрывающие IPv4-интернет, кроме частных, loopback, link-local и multicast сетей — для обхода LAN. */
public final class LanRoutes {
    public static final LanRoutes INSTANCE = new LanRoutes();

    private static final List<Pair> EXCLUDING_PRIVATE = CollectionsKt.listOf(
            new Pair("0.0.0.0", 5), new Pair("8.0.0.0", 7), new Pair("11.0.0.0", 8),
            new Pair("12.0.0.0", 6), new Pair("16.0.0.0", 4), new Pair("32.0.0.0", 3),
            new Pair("64.0.0.0", 3), new Pair("96.0.0.0", 4), new Pair("112.0.0.0", 5), new Pair("120.0.0.0", 6),
            new Pair("124.0.0.0", 7), new Pair("126.0.0.0", 8), new Pair("128.0.0.0", 3), new Pair("160.0.0.0", 5),
            new Pair("168.0.0.0", 8), new Pair("169.0.0.0", 9), new Pair("169.128.0.0", 10), new Pair("169.192.0.0", 11),
            new Pair("169.224.0.0", 12), new Pair("169.240.0.0", 13), new Pair("169.248.0.0", 14),
            new Pair("169.252.0.0", 15), new Pair("169.255.0.0", 16), new Pair("170.0.0.0", 7),
            new Pair("172.0.0.0", 12), new Pair("172.32.0.0", 11), new Pair("172.64.0.0", 10),
            new Pair("172.128.0.0", 9), new Pair("173.0.0.0", 8), new Pair("174.0.0.0", 7),
            new Pair("176.0.0.0", 4), new Pair("192.0.0.0", 9), new Pair("192.128.0.0", 11),
            new Pair("192.160.0.0", 13), new Pair("192.169.0.0", 16), new Pair("192.170.0.0", 15),
            new Pair("192.172.0.0", 14), new Pair("192.176.0.0", 12), new Pair("192.192.0.0", 10),
            new Pair("193.0.0.0", 8), new Pair("194.0.0.0", 7), new Pair("196.0.0.0", 6),
            new Pair("200.0.0.0", 5), new Pair("208.0.0.0", 4));
    public static final int $stable = 8;

    private LanRoutes() {}

    public List<Pair> getEXCLUDING_PRIVATE() {
        return EXCLUDING_PRIVATE;
    }
}
