package com.huawei.browser.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.MainScreen;
import com.huawei.browser.R;
import com.huawei.browser.content.activity.ContentRestrictionsSetPinActivity;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.databinding.ContentRestrictionsSetPinActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Setting the content restrictions PIN: after the PIN is entered twice the security question step
 * opens, its question is picked from the list, the answer typed and Done tapped, and the PIN is kept with the
 * picked question; with the PIN forgotten, the screen asks that question and its answer leads to a new PIN.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "w360dp-h760dp")
public class ContentRestrictionsSetPinTest {
    @Test
    public void securityQuestionStepOpensAndItsPickedQuestionIsKept() throws Exception {
        ContentRestrictionsSetPinActivity screen =
                Robolectric.buildActivity(ContentRestrictionsSetPinActivity.class).setup().get();
        ContentRestrictionsSetPinActivityBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        ContentRestrictionsSetPinViewModel page = binding.getViewModel();
        page.inputPinFinish("1234");
        page.inputPinFinish("1234");
        shadowOf(Looper.getMainLooper()).idle();

        Spinner questions = binding.includeSetSecurityQuestion.spinner;
        assertTrue(questions.isShown());
        String[] texts = screen.getResources().getStringArray(R.array.car_set_question);
        assertEquals(3, questions.getCount());
        questions.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(texts[2], ((TextView) questions.getSelectedView()).getText().toString());
        assertEquals(Integer.valueOf(2), page.questionType.getValue());

        // on a phone-size screen: the question above the answer's field, the back and done buttons side by side
        ViewGroup step = (ViewGroup) questions.getParent();
        TextView answer = (TextView) step.getChildAt(1);
        ViewGroup buttons = (ViewGroup) step.getChildAt(step.getChildCount() - 1);
        assertTrue(questions.getBottom() <= answer.getTop() && answer.getBottom() < buttons.getTop());
        assertEquals(buttons.getChildAt(0).getTop(), buttons.getChildAt(1).getTop());
        assertTrue(buttons.getChildAt(0).getRight() <= buttons.getChildAt(1).getLeft());
        answer.setText("answer");
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.tap(buttons.getChildAt(1));
        for (int i = 0; i < 100 && !ContentRestrictionPinManager.getInstance().hasPin(); i++) {
            Thread.sleep(20);
        }
        assertTrue(ContentRestrictionPinManager.getInstance().hasPin());
        assertEquals("2", ContentRestrictionAnswerManager.getInstance().getQuestionType());

        // PIN forgotten: the screen opens on the picked question, whose answer typed and OK tapped asks for a new PIN
        ContentRestrictionsSetPinActivity reset =
                Robolectric.buildActivity(ContentRestrictionsSetPinActivity.class).setup().get();
        ContentRestrictionsSetPinActivityBinding again =
                DataBindingUtil.getBinding(((ViewGroup) reset.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        TextView field = again.includeAnswerSecurityQuestion.securityQuestionEdittext;
        step = (ViewGroup) field.getParent();
        TextView question = (TextView) ((ViewGroup) step.getChildAt(0)).getChildAt(0);
        assertTrue(question.getText().toString().contains(texts[2]) && question.getBottom() <= field.getTop());
        field.setText("answer");
        shadowOf(Looper.getMainLooper()).idle();
        buttons = (ViewGroup) step.getChildAt(step.getChildCount() - 1);
        assertTrue(field.getBottom() < buttons.getTop() && buttons.getChildAt(0).getRight() <= buttons.getChildAt(1).getLeft());
        MainScreen.tap(buttons.getChildAt(1));
        assertEquals(Constants.ContentRestrictionPageType.PAGE_RESET_PIN_FIRST_INPUT, again.getViewModel().pageType.getValue());
    }
}
