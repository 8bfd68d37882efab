package com.zaltanor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.zaltanor.android.R;
import com.zaltanor.android.fragment.OfferListFragment;
import com.zaltanor.android.utility.Constant;

/**
 * Launcher screen: holds the database handle that the other screens share and shows the offer
 * list. The admin build adds an "Add Offer" item to the action bar.
 */
public class MainActivity extends AppCompatActivity {

    public static FirebaseDatabase mFirebaseInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseInstance = FirebaseDatabase.getInstance();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, OfferListFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (Constant.IS_ADMIN_VERSION) {
            menu.add("Add Offer").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, AddOfferActivity.class));
        return true;
    }
}
