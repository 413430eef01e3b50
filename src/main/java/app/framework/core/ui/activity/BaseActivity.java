package app.framework.core.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity base of the audio list: shows the binding the subclass inflates, then lets it set up
 * its views and start loading.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = onCreateView(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    public abstract ViewBinding onCreateView(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();
}
