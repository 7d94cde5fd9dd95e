/*
 * Supplies one row per menu entry for a list view, inflating the menu-row layout and filling in
 * the entry's name and icon. The count and the item lookups read the list passed to the
 * constructor.
 */
package drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import bo.MenuItem;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

public class DrawerAdapter extends ArrayAdapter<MenuItem> implements Filterable {
    /**
     * The list given to the constructor. getCount and getItem read this list rather than the
     * superclass's copy.
     */
    ArrayList<MenuItem> mItems;
    private LayoutInflater inflater = null;
    Context mContext;

    public DrawerAdapter(Context context, ArrayList<MenuItem> items) {
        super(context, 0, items);
        this.mItems = items;
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mItems.size();
    }

    public MenuItem getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not consulted.
        View vi = inflater.inflate(R.layout.row_menu, null);
        TextView name = (TextView) vi.findViewById(R.id.name);
        ImageView icon = (ImageView) vi.findViewById(R.id.menu_icon);
        MenuItem item = getItem(position);
        name.setText(item.getName());
        // An icon id of 0 means the entry has no icon, so the layout's default image is kept.
        if(item.getIconId() != 0) {
            icon.setImageResource(item.getIconId());
        }
        return vi;
    }
}
