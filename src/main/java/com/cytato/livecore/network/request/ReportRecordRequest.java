/*
 * Collects the values of one interaction record report through setters alone; with private fields
 * and no getters, the values can only be read back by reflection, such as a JSON serializer that
 * takes the snake_case field names as its keys.
 */
package com.cytato.livecore.network.request;

/**
 * Body of the interaction record of an online test answer (type 3).
 */
public class ReportRecordRequest {
    private int course_type;
    private int type;
    private int interaction_id;
    private String student_id;
    private String student_name;
    private String answer;

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInteraction_id(int interaction_id) {
        this.interaction_id = interaction_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
