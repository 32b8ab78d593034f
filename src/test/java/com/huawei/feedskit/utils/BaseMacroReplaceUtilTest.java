/*
 * Checks BaseMacroReplaceUtil in three ways. transMacrosToMap builds a map from macro name to
 * value out of Macro name and source pairs, a MonitorReportMacroData and a time in milliseconds.
 * replaceUrl substitutes those values into a URL and reports each macro to a callback. cutIp
 * shortens an IP address.
 */
package com.huawei.feedskit.utils;

import static org.junit.Assert.assertEquals;

import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A feed ad's monitor URL has its macros replaced with the values of the event before it is
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMacroReplaceUtilTest {
    /**
     * A millisecond time; the seconds source is expected to truncate it to 1700000000.
     */
    private static final long NOW = 1700000000123L;

    private static Macro macro(String name, String value) {
        Macro macro = new Macro();
        macro.setMacroName(name);
        macro.setMacroValue(value);
        return macro;
    }

    @Test
    public void replacesMacrosInTheQueryOfAMonitorUrl() {
        List<Macro> macros = List.of(macro("__TS__", "TIME_STAMP_S"), macro("__OS__", "OS"),
                macro("__DUR__", "STAY_DURATION"), macro("__X__", "NO_SUCH_SOURCE"));
        // The list includes one macro whose source name is not known, so the map is built for a
        // source it cannot fill.
        Map<String, String> values = BaseMacroReplaceUtil.transMacrosToMap(macros,
                new MonitorReportMacroData("50", "3", "0"), NOW);
        List<String> measured = new ArrayList<>();

        String url = BaseMacroReplaceUtil.replaceUrl(
                "https://mon.example.com/t?ts=__TS__&os=__OS__&d=__DUR__&x=__X__&e=", values,
                m -> measured.add(m.getMacroName()));

        // The unknown source leaves __X__ in place, the empty e= is kept, and the second data
        // argument "3" is expected to become 3000.
        assertEquals("https://mon.example.com/t?ts=1700000000&os=2&d=3000&x=__X__&e=", url);
        // The callback is expected once for each of the four macros listed, including the one left
        // unreplaced.
        assertEquals(4, measured.size());
    }

    @Test
    public void eventTimeTakesTheRecordTimestampWhenItHasOne() {
        Map<String, String> values = BaseMacroReplaceUtil.transMacrosToMap(
                List.of(macro("__T__", "EVENT_TIME")), new MonitorReportMacroData("50", "3", "0", 5000L), NOW);
        // The record timestamp 5000 given to MonitorReportMacroData wins over NOW.
        assertEquals("5000", values.get("__T__"));
    }

    @Test
    public void encodesValuesReplacedInAUrlWithoutQuery() {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("__P__", "a b/c");
        values.put("__N__", null);
        // Without a query, the value is form-encoded, with the space as + and the slash as %2F,
        // and a null value removes its placeholder. The callback may be null.
        assertEquals("https://mon.example.com/a+b%2Fc/x",
                BaseMacroReplaceUtil.replaceUrl("https://mon.example.com/__P__/x__N__", values, null));
    }

    @Test
    public void cutsTheLastPartOfAnIpAddress() {
        // An IPv4 address keeps its first three parts, and the IPv6 address keeps its first four
        // groups.
        assertEquals("192.168.1", BaseMacroReplaceUtil.cutIp("192.168.1.23"));
        assertEquals("2001:db8:85a3:0", BaseMacroReplaceUtil.cutIp("2001:db8:85a3:0:0:8a2e:370:7334"));
    }
}
