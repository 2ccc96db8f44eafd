/*
 * Builds a one-column list from a string array of activity class names. Each row joins its name to
 * the package to form a ComponentName. It labels itself with that activity's manifest label, or
 * with the raw name, and on a tap it goes through Navigator, so the interstitial can show before
 * the screen opens.
 */
package com.mivorio.dev623844.app683653;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists the app's screens, each by its label from the manifest; a tap opens it.
 */
public abstract class MivorioRecyclerActivity extends AppCompatActivity {

    /**
     * Subclasses may override this to list other screens; each entry is a name relative to the
     * package, so "Name" resolves to "<package>.Name".
     */
    protected String[] getActivityNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same recycler-and-ad layout as the photo index.
        setContentView(R.layout.photo_index_main);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 1));
        recyclerView.setAdapter(new ActivityAdapter(getActivityNames()));
    }

    final class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] activityNames;

        ActivityAdapter(String[] activityNames) {
            this.activityNames = activityNames;
        }

        @Override
        public int getItemCount() {
            return activityNames.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // An empty anonymous holder is enough, because the row is a single TextView and no
            // child views need caching.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The component is built at bind time from the position, so a recycled row gets the
            // screen it now shows.
            final ComponentName component = new ComponentName(MivorioRecyclerActivity.this,
                    getPackageName() + "." + activityNames[position]);
            TextView label = (TextView) holder.itemView;
            try {
                // getActivityInfo throws NameNotFoundException for a class not declared in the
                // manifest; the row then shows the raw array entry instead.
                label.setText(getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager()));
            } catch (PackageManager.NameNotFoundException e) {
                label.setText(activityNames[position]);
            }
            // A new listener is set on every bind and captures this row's component, so a recycled
            // row never opens its previous screen.
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.launch(MivorioRecyclerActivity.this, new Intent().setComponent(component));
                }
            });
        }
    }
}
