/*
 * Lists SubCategory items in rows, each showing a name and a thumbnail loaded with Picasso. A name
 * containing "@" is split into a display name and a channel id. The image URL for that id is read
 * from preferences, or else fetched with SubCategory.getChannelPic and saved under that id, so
 * later rows skip the fetch. Names without "@" show the result of SubCategory.getName and the
 * item's own channel URL.
 */
package newstructure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bo.SubCategory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import http.AsyncTaskListener;
import http.PrefrenceUtil;
import http.TaskResult;

import java.util.ArrayList;
import java.util.List;

import pk.drasanix.pknews.R;

public class AppsAdapter extends ArrayAdapter<SubCategory> {

    ArrayList<SubCategory> mItems;
    Context mContext;
    private List<SubCategory> mOriginalValues;

    private LayoutInflater inflater = null;
    private int drawablePicSize = 100;

    /**
     * The list is passed to ArrayAdapter and also kept in mItems, so getCount and getItem read the
     * same list object the caller handed in.
     */
    public AppsAdapter(Context context, ArrayList<SubCategory> arrayList) {
        super(context, 0, arrayList);
        this.mItems = arrayList;
        this.mOriginalValues = arrayList;

        this.mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return mItems.size();
    }

    public SubCategory getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView = inflater.inflate(R.layout.row_apps, null);
        TextView txtname;

        txtname = (TextView) rowView.findViewById(R.id.tv_adapter_title);
        final ImageView imageView_thumbnail;
        imageView_thumbnail = (ImageView) rowView.findViewById(R.id.chanel_thumbnail);
        SubCategory subCategory = getItem(position);
        // Example: "News@abc" shows "News" and loads the thumbnail for channel id "abc"; the "@"
        // has the same value as Constants.SPLLITWORD.
        if (subCategory.getName().contains("@")) {
            String nameParts[] = subCategory.getName().split("@");
            txtname.setText(nameParts[0]);
            loadSubCatImage(subCategory, nameParts[1], imageView_thumbnail);
        } else {
            txtname.setText(SubCategory.getName(subCategory.getName()));
            // Both the placeholder and the error image are the launcher icon, and every thumbnail
            // is resized to a drawablePicSize-pixel square.
            Picasso.with(mContext).load(subCategory.getChannelURL())
                    .resize(drawablePicSize, drawablePicSize).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(imageView_thumbnail);
        }
        return rowView;
    }


    public void loadSubCatImage(final SubCategory item, final String chanelId, final ImageView imageView) {
        // The channel id is used directly as the preference key for its cached image URL.
        String url = PrefrenceUtil.getPrefrence(mContext, chanelId);
        if (url != null) {
            Picasso.with(mContext).load(url)
                    .resize(drawablePicSize, drawablePicSize).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(imageView);
        } else {
            SubCategory.getChannelPic(mContext, chanelId, new AsyncTaskListener() {
                @Override
                public void onComplete(TaskResult taskResult) {
                    if (taskResult.isSuccess()) {

                        // Only the first URL of the returned list is used; it is written to the
                        // item and to preferences before the image loads.
                        ArrayList<String> list = (ArrayList<String>) taskResult.getData();
                        String imageUrl = list.get(0);
                        item.setChannelURL(imageUrl);
                        PrefrenceUtil.savePrefrence(mContext, chanelId, imageUrl);
                        Picasso.with(mContext).load(imageUrl)
                                .resize(drawablePicSize, drawablePicSize).placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher).into(imageView);
                    }
                }
            });
        }
    }

}
