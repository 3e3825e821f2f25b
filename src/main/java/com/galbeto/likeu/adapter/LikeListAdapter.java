/*
 * Fills a list with one row per like record, each a string map, showing a circular image, a name
 * and a location. The activity, list and type given to the constructor are kept for the adapter's
 * life. getView reads the map at the row's position, loads its image with Glide and sets the two
 * text fields. Tapping a row reads that position's map again and starts LikeResponseActivity,
 * copying the map's fields and the adapter's type into intent extras.
 */
package com.galbeto.likeu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galbeto.likeu.R;
import com.galbeto.likeu.activity.LikeResponseActivity;
import com.galbeto.likeu.other.CircleTransform;

import java.util.ArrayList;
import java.util.HashMap;

public class LikeListAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> likedatalist = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and replaced by each constructor call; getView
     * relies on a constructor having run first.
     */
    private static LayoutInflater inflater = null;
    String type;

    // ====================================================================================Constructor Called========================================
    public LikeListAdapter(Activity activity, ArrayList<HashMap<String, String>> likeList, String type) {
        // The context is an Activity, so startActivity in the click handler works without adding a
        // new-task flag.
        context = activity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list reference is kept as is, so later changes to that list show up in
        // getCount and getView.
        likedatalist = likeList;
        this.type = type;
    }

    // ===========================================================================This method to return list item count=====================================
    @Override
    public int getCount() {
        return likedatalist.size();
    }

    // ===========================================================================This method to return item=====================================
    @Override
    public Object getItem(int position) {
        // Returns the index itself as a boxed Integer, not the row's map.
        return position;
    }

    // ===========================================================================This method to return itemid=====================================
    @Override
    public long getItemId(int position) {
        return position;
    }

    // =========================================================================View Holder Class==================================================
    public class Holder {
        ImageView imageview;
        TextView txtstartdate;
        TextView txtenddate;
        TextView txtname;
        TextView txtlocation;
        LinearLayout likeitemonclick;
    }

    // ===========================================================================This is a adapter that give the view of items
    // base on list given=======================================
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // A new row is inflated on each call with no parent, so the Holder exists only for this
        // call.
        View view = inflater.inflate(R.layout.likeview_adptor, null);

        holder.imageview = (ImageView) view
                .findViewById(R.id.img1);
        holder.txtname = (TextView) view.findViewById(R.id.txtstarttime);
        holder.txtlocation = (TextView) view.findViewById(R.id.txtendtime);
        holder.likeitemonclick = (LinearLayout) view.findViewById(R.id.floweritemonclick);
        HashMap<String, String> temp = likedatalist.get(position);
        Log.d("likeimgurl","=="+temp.get("likeimgurl"));
        // An empty image URL falls back to a fixed default picture; both branches crop to a
        // circle, cache every size on disk and show a half-size thumbnail while the full image
        // loads.
        if(temp.get("likeimgurl").equals("")){
            Glide.with(context).load("http://www.likeu-images.example/web/LikeU/webservices/img/pro.png")
                    .crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageview);
        }else{
            Glide.with(context).load(temp.get("likeimgurl")).crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageview);
        }
        holder.txtname.setText(temp.get("likeName"));
        holder.txtlocation.setText(temp.get("likeLocation"));
        holder.likeitemonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is looked up again at tap time, so the extras reflect whatever entry
                // sits at that position when the row is tapped.
                HashMap<String, String> temp = likedatalist.get(position);
                Intent intent = new Intent(context, LikeResponseActivity.class);
                // Prefixing with "" turns a missing key into the text "null"; for example, a map
                // without reqId sends "null" as that extra.
                intent.putExtra("reqId", "" + temp.get("reqId"));
                intent.putExtra("likeId", "" + temp.get("likeId"));
                intent.putExtra("likeName", "" + temp.get("likeName"));
                intent.putExtra("status", "" + temp.get("status"));
                intent.putExtra("likeLocation", "" + temp.get("likeLocation"));
                intent.putExtra("likeimgurl", "" + temp.get("likeimgurl"));
                // The same type from the constructor is sent for every row.
                intent.putExtra("type", "" + type);
                Log.d("","intent"+intent.toString());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
