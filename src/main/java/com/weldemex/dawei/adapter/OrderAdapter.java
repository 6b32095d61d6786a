/*
 * Binds order rows in a BaseQuickAdapter list, using data binding for each row. convert picks a
 * type badge background, the payment-status text and the button states from the OrderBean, then
 * wires the row's buttons. Delete (code 1) and pay (code 2) taps go to the OnClick callback set
 * through setOnClick. Tapping the row or the details button starts OrderDetailsActivity directly.
 * The Context those launches need is taken from the parent in onCreateViewHolder, so it is set
 * before any row is bound.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.OrderDetailsActivity;
import com.weldemex.dawei.bean.OrderBean;
import com.weldemex.dawei.databinding.ItemOrderBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseDBViewHolder> {

    /**
     * Receiver for delete and pay taps. It is null until setOnClick is called, and both taps are
     * ignored while it is null.
     */
    private OnClick onClick;
    /**
     * Taken from the parent view each time a holder is created. The detail-page click handlers
     * read it when they fire, not when they are bound.
     */
    private Context context;

    public OrderAdapter(List<OrderBean> orderBeanList) {
        super(orderBeanList);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_order, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, OrderBean item) {
        ItemOrderBinding binding = (ItemOrderBinding) helper.getBinding();
        binding.setOrde(item);
        // The badge background comes from comparing the type string with the live-course and
        // recorded-course labels; any other value, including null, gets doing_bg. Calling equals
        // on the literal keeps a null type from throwing.
        if ("直播课".equals(item.getType())) {
            binding.tvIoType.setBackgroundResource(R.drawable.live_broadcast_bg);
        } else if ("录播课".equals(item.getType())) {
            binding.tvIoType.setBackgroundResource(R.drawable.lrecording_bg);
        } else {
            binding.tvIoType.setBackgroundResource(R.drawable.doing_bg);
        }
        // For valid orders, status 0 shows the pay button and hides details, while 1 and 2 show
        // details and hide pay. Each branch sets both buttons because recycled holders keep the
        // previous row's state. Other status values set neither text nor visibility here.
        if(item.isValid()){
            if(item.getOrderStatus()==0){
                binding.tvIoPayStatus.setText("待支付");
                binding.ptvOrderOrderDetails.setVisibility(View.GONE);
                binding.ptvOrderPayImmediately.setVisibility(View.VISIBLE);
            }else if(item.getOrderStatus()==1){
                binding.tvIoPayStatus.setText("已支付");
                binding.ptvOrderOrderDetails.setVisibility(View.VISIBLE);
                binding.ptvOrderPayImmediately.setVisibility(View.GONE);

            }else if(item.getOrderStatus()==2){
                binding.tvIoPayStatus.setText("已退款");
                binding.ptvOrderOrderDetails.setVisibility(View.VISIBLE);
                binding.ptvOrderPayImmediately.setVisibility(View.GONE);

            }
            binding.ptvOrderPayImmediately.setBackgroundResource(R.drawable.pay_immediately_bg);

        }else{
            binding.tvIoPayStatus.setText("订单失效");

            binding.ptvOrderOrderDetails.setVisibility(View.GONE);
            binding.ptvOrderPayImmediately.setVisibility(View.VISIBLE);
            binding.ptvOrderPayImmediately.setBackgroundResource(R.drawable.gray_pay_immediately_bg);

        }

        // Forwards code 1 with this row's item, matching the OnClick contract.
        binding.ptvOrderDeleteOrder.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (null != onClick)
                    onClick.OnClick(1,item);
            }
        });

        // Tapping the whole row and tapping the details button build the same intent to
        // OrderDetailsActivity, carrying order id, validity, status and order type.
        binding.llIo.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("orderId",item.getOrderId());
                intent.putExtra("valid",item.isValid());
                intent.putExtra("orderStatus",item.getOrderStatus());
                intent.putExtra("orderType",item.getOrderType());
                context.startActivity(intent);
            }
        });


        binding.ptvOrderOrderDetails.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("orderId",item.getOrderId());
                intent.putExtra("valid",item.isValid());
                intent.putExtra("orderStatus",item.getOrderStatus());
                intent.putExtra("orderType",item.getOrderType());
                context.startActivity(intent);
            }
        });
        // Validity is checked again at click time because the pay button is also visible on
        // invalid orders. Only valid items reach callback code 2.
        binding.ptvOrderPayImmediately.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if(!item.isValid()){
                    return;
                }

                if (null != onClick)
                    onClick.OnClick(2,item);
            }
        });
    }


    /**
     * Replaces any earlier callback. Passing null stops both delete and pay callbacks.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }


    public interface OnClick {
        /**
         * @param status 1 删除订单,2 立即支付
         */
        void OnClick(int status, OrderBean item);
    }


}
