// Stand-in for the unserved companion module: plain stand-in for GameRankingReportUtil.
package app.gamerank.report;

public class GameRankingReportUtil {
    public static void reportGameRankClick(java.lang.String p0, ads.creative.CreativeViewModel p1) {
        
    }

    public static void reportMonitors(java.lang.String p0, java.util.List p1, java.lang.String p2) {
        
    }
}
