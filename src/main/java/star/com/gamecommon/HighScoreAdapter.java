/*
 * Feeds a RecyclerView with a high-score list. Each row is inflated from one layout, and binding
 * fills in the rank number, the name and the score, plus a distinct image for the first three
 * positions. The list given to the constructor or to set_data is kept by reference, not copied,
 * and set_data redraws every row. Every position reports the same view type, so all rows take the
 * normal binding path.
 */
package star.com.gamecommon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import puzzlelight.star.com.R;

public class HighScoreAdapter extends RecyclerView.Adapter<HighScoreAdapter.MenuViewHolder> {

    /**
     * View-type codes compared in onBindViewHolder; getItemViewType returns only NORMAL_TYPE.
     */
    private int NORMAL_TYPE = 0;
    private int ADS_TYPE=1;

    private Context context;
    private ArrayList<HighScoreEntity> list_data;


    class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView order;
        private TextView score;
        private ImageView thu_tu;


        public MenuViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            order = itemView.findViewById(R.id.order);
            score = itemView.findViewById(R.id.score);
            thu_tu = itemView.findViewById(R.id.thu_tu);
        }
    }

    public HighScoreAdapter(Context context, ArrayList<HighScoreEntity>list_data){
        this.context = context;
        this.list_data = list_data;
    }

    /**
     * Swaps the backing list and redraws all rows; passing null makes getItemCount report zero.
     */
    public void set_data(ArrayList<HighScoreEntity> list_data){
        this.list_data = list_data;
        notifyDataSetChanged();
    }


    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.highscore_item,
                parent, false);
        return new MenuViewHolder(view);

    }


    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL_TYPE) {
            HighScoreEntity entity = list_data.get(position);
            // Any exception while binding is swallowed, so the row keeps whatever the recycled
            // holder showed before.
            try {
                if (entity != null) {
                    // recycled holders may have been hidden for a lower rank
                    holder.thu_tu.setVisibility(View.VISIBLE);
                    // Rank images follow position, so the list must already be sorted: position 0
                    // gets thu_1, 2 gets thu_3, and 3 onward hides the image.
                    if (position==0){
                        holder.thu_tu.setImageResource(R.drawable.thu_1);
                    }else if (position==1){
                        holder.thu_tu.setImageResource(R.drawable.thu_2);
                    }else if (position==2){
                        holder.thu_tu.setImageResource(R.drawable.thu_3);
                    }else {
                        holder.thu_tu.setVisibility(View.GONE);
                    }

                    if (entity.is_me()){
                        holder.name.setText(entity.getName()+" (me)");
                    }else {
                        holder.name.setText(entity.getName());
                    }

                    holder.score.setText(entity.getScore());
                    // Shows the rank counted from one, so position 4 displays "5.".
                    holder.order.setText(String.valueOf(position+1)+".");



                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list_data != null ? list_data.size() : 0;
    }


}
