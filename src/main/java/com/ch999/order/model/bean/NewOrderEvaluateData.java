/*
 * Holds one order's newer evaluation as a serializable bean of plain fields, nested beans and
 * lists, with no logic beyond getters and setters. Every string starts as "" and every list and
 * nested bean as an empty instance, so a newly built object can be walked without null checks; a
 * setter, though, stores whatever it is given, null included. The points rule nests three deep:
 * EvaluationPointsRuleBean holds one ProductRuleBean, which holds two PointsBean of the same
 * shape, one for the text and one for the pictures.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The newer order evaluation (orderComment/info/v1 answered for MyOrderEvaluateFragment), sent back whole to
 * orderComment/add/v2: the staff, the store, the recommendation and the products with their scores. evaluationId 0
 * is an evaluation not written yet (sent with addNewVersionType 1); totalPoints is what the member earns.
 */
public class NewOrderEvaluateData implements Serializable {
    private int evaluationId;
    private int addNewVersionType;
    private int totalPoints;
    private int bonusPoints;
    /**
     * Empty-string defaults, unlike the null strings of OrderEvaluateData, let these texts be
     * shown or measured without a null check.
     */
    private String evaluationTopInfo = "";
    private String experienceComment = "";
    /**
     * Both lists start empty, so an order with no staff or no products yields zero rows rather
     * than null.
     */
    private List<EmployeesBean> employees = new ArrayList<>();
    private AreaCommentBean areaComments = new AreaCommentBean();
    private String areaRemark = "";
    /**
     * A default ServiceRecommendBean means getRecommend().getScore() reads -1 instead of throwing
     * on an object whose recommendation was never set.
     */
    private ServiceRecommendBean recommend = new ServiceRecommendBean();
    private List<ProductCommentBean> productComments = new ArrayList<>();
    private EvaluationPointsRuleBean evaluationPointsRule = new EvaluationPointsRuleBean();

    public int getEvaluationId() { return evaluationId; }
    public void setEvaluationId(int evaluationId) { this.evaluationId = evaluationId; }
    public int getAddNewVersionType() { return addNewVersionType; }
    public void setAddNewVersionType(int addNewVersionType) { this.addNewVersionType = addNewVersionType; }
    public int getTotalPoints() { return totalPoints; }
    public void setTotalPoints(int totalPoints) { this.totalPoints = totalPoints; }
    public int getBonusPoints() { return bonusPoints; }
    public void setBonusPoints(int bonusPoints) { this.bonusPoints = bonusPoints; }
    public String getEvaluationTopInfo() { return evaluationTopInfo; }
    public void setEvaluationTopInfo(String evaluationTopInfo) { this.evaluationTopInfo = evaluationTopInfo; }
    public String getExperienceComment() { return experienceComment; }
    public void setExperienceComment(String experienceComment) { this.experienceComment = experienceComment; }
    public List<EmployeesBean> getEmployees() { return employees; }
    public void setEmployees(List<EmployeesBean> employees) { this.employees = employees; }
    public AreaCommentBean getAreaComments() { return areaComments; }
    public void setAreaComments(AreaCommentBean areaComments) { this.areaComments = areaComments; }
    public String getAreaRemark() { return areaRemark; }
    public void setAreaRemark(String areaRemark) { this.areaRemark = areaRemark; }
    public ServiceRecommendBean getRecommend() { return recommend; }
    public void setRecommend(ServiceRecommendBean recommend) { this.recommend = recommend; }
    public List<ProductCommentBean> getProductComments() { return productComments; }
    public void setProductComments(List<ProductCommentBean> productComments) { this.productComments = productComments; }
    public EvaluationPointsRuleBean getEvaluationPointsRule() { return evaluationPointsRule; }
    public void setEvaluationPointsRule(EvaluationPointsRuleBean evaluationPointsRule) { this.evaluationPointsRule = evaluationPointsRule; }

    /** The points a product comment earns: for a text of at least numberOfWords, and for pictures. */
    public static class EvaluationPointsRuleBean implements Serializable {
        /**
         * Defaulting each level means
         * getEvaluationPointsRule().getProduct().getContent().getPoints() reads 0 instead of
         * throwing on a newly built object.
         */
        private ProductRuleBean product = new ProductRuleBean();

        public ProductRuleBean getProduct() { return product; }
        public void setProduct(ProductRuleBean product) { this.product = product; }
    }

    /**
     * content is the rule for the written text and file the one for pictures; both use PointsBean,
     * so each carries a numberOfWords field.
     */
    public static class ProductRuleBean implements Serializable {
        private PointsBean content = new PointsBean();
        private PointsBean file = new PointsBean();

        public PointsBean getContent() { return content; }
        public void setContent(PointsBean content) { this.content = content; }
        public PointsBean getFile() { return file; }
        public void setFile(PointsBean file) { this.file = file; }
    }

    /**
     * Both values stay 0 when unset, which reads as a rule of 0 points with a 0-word threshold.
     */
    public static class PointsBean implements Serializable {
        private int points;
        private int numberOfWords;

        public int getPoints() { return points; }
        public void setPoints(int points) { this.points = points; }
        public int getNumberOfWords() { return numberOfWords; }
        public void setNumberOfWords(int numberOfWords) { this.numberOfWords = numberOfWords; }
    }
}
