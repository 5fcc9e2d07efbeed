/*
 * Interactive BMI calculator in which two value selectors supply height in centimetres and weight
 * in kilograms. Each change updates that selector's label and recomputes the result. updateBmi
 * reads both selectors' current values, then writes the BMI rounded to one decimal and a category
 * label chosen from fixed bands.
 */
package com.norvanor.tools.tool.bmi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.ValueSelectView;

public class BMICalculatorFragment extends Fragment {
    public TitleBar titleBar;
    public TextView heightText;
    public TextView weightText;
    public TextView bmiText;
    public TextView categoryText;
    public ValueSelectView heightSelect;
    public ValueSelectView weightSelect;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dc, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleBar = view.findViewById(R.id.a1i);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The title comes from the hosting activity's intent extra "activity_title", not from this
        // fragment's arguments.
        titleBar.setTitle(getActivity().getIntent().getStringExtra("activity_title"));
        heightText = view.findViewById(R.id.a2q);
        weightText = view.findViewById(R.id.a3g);
        bmiText = view.findViewById(R.id.a31);
        categoryText = view.findViewById(R.id.a32);
        heightSelect = view.findViewById(R.id.u7);
        weightSelect = view.findViewById(R.id.u9);
        heightSelect.setOnValueChangeListener(new ValueSelectView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                heightText.setText(value+"cm");
                updateBmi();
            }
        });
        weightSelect.setOnValueChangeListener(new ValueSelectView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                weightText.setText(value+"kg");
                updateBmi();
            }
        });
        // Labels and result are filled once from the selectors' starting values, so the screen is
        // complete before the first change.
        heightText.setText(heightSelect.getCurrentValue()+"cm");
        weightText.setText(weightSelect.getCurrentValue()+"kg");
        updateBmi();
    }

    public final void updateBmi(){
        // Height is converted from centimetres to metres before squaring: 175 cm and 70 kg give 70
        // / (1.75 * 1.75) = 22.857...
        double h = (double) heightSelect.getCurrentValue() / 100;
        double w = weightSelect.getCurrentValue();
        double bmi = w/(h*h);
        // Rounds to one decimal for display: 22.857 * 10 = 228.57, rounded to 229, divided by 10
        // shows 22.9.
        bmiText.setText((float) Math.round(bmi * 10) / 10 + "");
        String category = "";
        // The bands test the value as displayed, so a BMI of 24.86, shown as 24.9, is
        // categorized "正常".
        double shown = Math.floor(bmi * 10 + 0.5) / 10;
        // Because shown has one decimal, the bands meet without gaps. 24.9 and below is normal,
        // 25.0 through 29.9 overweight, 30.0 through 39.9 obese, and 40.0 and above the last band,
        // so the 22.9 example is normal.
        if (shown<18.5){
            category = "过轻";
        } else if (shown>=18.5 && shown<=24.9){
            category = "正常";
        } else if (shown>24.9 && shown<=29.9){
            category = "过重";
        } else if (shown>29.9 && shown<=39.9){
            category = "肥胖";
        } else {
            category = "非常肥胖";
        }
        categoryText.setText(category);
    }

}
