// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The cloud's side, in process: each room by its uuid, with its pages, the
// strokes drawn on each page, and the members connected to it with their drawing tool.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.MemberState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WhiteboardCloud {
    public static final class CloudRoom {
        public final String uuid;
        /** The pages' names, in order, under "/". */
        final List<String> scenes = new ArrayList<>();
        /** The appliance of each stroke, per page name. */
        final Map<String, List<String>> strokes = new HashMap<>();
        /** The members connected now, by uid, with their drawing tool. */
        public final Map<String, MemberState> connected = new LinkedHashMap<>();
        int pagesMade = 1;

        CloudRoom(String uuid) {
            this.uuid = uuid;
            scenes.add("init");
        }

        public List<String> strokes(String page) {
            return strokes.computeIfAbsent(page, p -> new ArrayList<>());
        }
    }

    private static final Map<String, CloudRoom> ROOMS = new HashMap<>();

    private WhiteboardCloud() {
    }

    public static synchronized CloudRoom room(String uuid) {
        return ROOMS.computeIfAbsent(uuid, CloudRoom::new);
    }
}
