package ch999.app.UI.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ch999.app.UI.databinding.ActivityLoadfragmentBinding;

/**
 * Hosts one fragment on its own screen: the fragment class named by the "fragment" extra, given
 * the intent's extras as arguments. "fromCart" marks a screen opened from the cart.
 */
public class LoadFragment extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_FROM_CART = "fromCart";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoadfragmentBinding binding = ActivityLoadfragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (savedInstanceState == null && name != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContent.getId(), fragment).commit();
        }
    }

    public boolean isFromCart() {
        return getIntent().getBooleanExtra(EXTRA_FROM_CART, false);
    }
}
