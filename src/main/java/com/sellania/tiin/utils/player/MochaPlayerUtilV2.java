/*
 * Process-wide cache of players keyed by string. providePlayerBy creates a player on the first
 * request for a key and returns that same instance afterwards. removerPlayerBy stops and releases
 * the player, then drops it from the map.
 */
package com.sellania.tiin.utils.player;

import com.sellania.tiin.ui.TiinApplication;

import java.util.HashMap;
import java.util.Map;

public class MochaPlayerUtilV2 {

    public static MochaPlayerUtilV2 instance;

    public final TiinApplication application;

    public final Map<String, MochaPlayerV2> players = new HashMap<>();

    /**
     * Created on the first call; every caller then shares one map.
     */
    public static MochaPlayerUtilV2 getInstance() {
        if (instance == null) {
            instance = new MochaPlayerUtilV2();
        }
        return instance;
    }

    public MochaPlayerUtilV2() {
        application = TiinApplication.self();
    }

    /**
     * Returns null and caches nothing if TiinApplication.self() gave null when the singleton was
     * built; application is final, so every later call also returns null.
     */
    public MochaPlayerV2 providePlayerBy(String key) {
        MochaPlayerV2 player = players.get(key);
        if (player == null) {
            if (application != null) {
                player = new MochaPlayerV2(application);
                players.put(key, player);
            }
        }
        return player;
    }

    /**
     * An unknown key is ignored. After removal, the next providePlayerBy for the same key builds a
     * fresh player.
     */
    public void removerPlayerBy(String key) {
        MochaPlayerV2 player = players.remove(key);
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }
    }
}
