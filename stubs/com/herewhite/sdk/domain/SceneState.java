// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). A room's pages, the one shown and its path.
package com.herewhite.sdk.domain;

public class SceneState {
    private final Scene[] scenes;
    private final int index;
    private final String contextPath;

    public SceneState(Scene[] scenes, int index, String contextPath) {
        this.scenes = scenes;
        this.index = index;
        this.contextPath = contextPath;
    }

    public Scene[] getScenes() {
        return scenes;
    }

    public int getIndex() {
        return index;
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getScenePath() {
        String base = contextPath.endsWith("/") ? contextPath : contextPath + "/";
        return base + scenes[index].getName();
    }
}
