/*
 * Shows a list of comments in a RecyclerView. onCreateViewHolder inflates one row per holder, the
 * holder binds its four views through ButterKnife, and onBindViewHolder fills them from the
 * comment at the given position. The list is kept as passed, and getItemCount reads its size on
 * each call.
 */
package com.belvoro.xyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.xyd.R;
import com.belvoro.xyd.bean.DetailsBean;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.utils.Glide.GlideUtil;
import com.belvoro.xyd.utils.OnItemClickListener;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Typed as List<?>, but onBindViewHolder casts every element to CommentListBean, so any other
     * element type throws ClassCastException when its row is bound.
     */
    List<?> list;

    public DetailsAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The element is cast before use, and its image path is appended to MyUrl.baseImg to build
        // the avatar URL that is shown cropped to a circle.
        DetailsBean.DataBeanX.DataBean.CommentListBean bean = (DetailsBean.DataBeanX.DataBean.CommentListBean) list.get(position);
        //头像
        GlideUtil.ShowCircleImg(context, MyUrl.baseImg + bean.getCommentImg(), holder.ivHeardDetails, R.drawable.icon_tx3);
        //姓名
        holder.tvNameDetails.setText(bean.getCommentName());
        //时间
        holder.tvTimeDetails.setText(bean.getCommentTime());
        //评论内容
        holder.tvContentDetails.setText(bean.getCommentText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_heard_details)
        ImageView ivHeardDetails;
        @BindView(R.id.tv_name_details)
        TextView tvNameDetails;
        @BindView(R.id.tv_time_details)
        TextView tvTimeDetails;
        @BindView(R.id.tv_content_details)
        TextView tvContentDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
