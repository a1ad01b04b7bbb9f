package com.ch999.topic.model;

import java.util.List;

/**
 * A topic frame page's data: the head picture and title over the topic. The data-plan info of a
 * phone number (ZlfApi.n) comes as this too: its title (the number's operator) and the plans.
 */
public class FrameData {
    private String title;
    private String pic;
    private List<FlowBean> flows;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<FlowBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowBean> flows) {
        this.flows = flows;
    }

    /** A data plan: its amount of data and price. */
    public static class FlowBean {
        private String flow;
        private String price;

        public String getFlow() {
            return flow;
        }

        public void setFlow(String flow) {
            this.flow = flow;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
