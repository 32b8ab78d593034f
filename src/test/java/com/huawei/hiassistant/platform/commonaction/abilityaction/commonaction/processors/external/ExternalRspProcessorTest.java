/*
 * Checks that an external ability's reply fills the ${...} placeholders of the response templates.
 * The display template takes its values from the bundle's displayData JSON, and the speak template
 * from speakData.
 */
package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processors.external;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.huawei.hiassistant.platform.base.bean.recognize.common.Response;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An external ability's answer is shown and spoken through the response templates.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalRspProcessorTest {
    @Test
    public void theTemplatesAreFilledFromTheReturnedData() {
        Response response = GsonUtils.toBean("{\"resultCode\":\"0\","
                + "\"commandUserInteractionDisplayText\":{\"text\":\"It is ${temp} degrees\"},"
                + "\"commandUserInteractionSpeak\":{\"text\":\"${temp} degrees\"}}", Response.class);
        Bundle answer = new Bundle();
        // The two sources give different temp values, so each template must read its own: 20 ends
        // up in the shown text and 21 in the spoken text.
        answer.putString("displayData", "{\"temp\":\"20\"}");
        answer.putString("speakData", "{\"temp\":\"21\"}");
        ExternalRspProcessor processor = new ExternalRspProcessor();

        assertEquals("It is 20 degrees", processor.buildShowText(answer, List.of(response)));
        assertEquals("21 degrees", processor.buildTtsText(answer, List.of(response)));
    }
}
