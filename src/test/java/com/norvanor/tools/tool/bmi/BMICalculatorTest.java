package com.norvanor.tools.tool.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** BMI from the height and weight scales, with its class. */
@RunWith(RobolectricTestRunner.class)
public class BMICalculatorTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void draggingTheWeightScaleChangesTheBmi() throws Exception {
        FunctionContentActivity page = ToolTap.open("BMI计算");
        BMICalculatorFragment bmi = (BMICalculatorFragment) page.currentFragment;
        assertTrue(ToolTap.onScreen(bmi.heightSelect));
        assertTrue(ToolTap.onScreen(bmi.weightSelect));
        assertTrue(ToolTap.onScreen(bmi.bmiText));
        assertEquals("20.8", bmi.bmiText.getText().toString());
        assertEquals("正常", bmi.categoryText.getText().toString());

        // the scale moved 12 ticks to the left: 72 kg at 170 cm is 24.91, shown as 24.9, the top
        // of the normal band as the page shows it
        float tick = bmi.weightSelect.tickSpacing;
        ToolTap.drag(bmi.weightSelect, 20 * tick, 10, 8 * tick, 10);
        assertEquals("72.0kg", bmi.weightText.getText().toString());
        assertEquals("24.9", bmi.bmiText.getText().toString());
        assertEquals("正常", bmi.categoryText.getText().toString());

        // 3 ticks more: 75 kg
        ToolTap.drag(bmi.weightSelect, 20 * tick, 10, 17 * tick, 10);
        assertEquals("75.0kg", bmi.weightText.getText().toString());
        assertEquals("26.0", bmi.bmiText.getText().toString());
        assertEquals("过重", bmi.categoryText.getText().toString());
    }
}
