/*
 * Groups rating data by star level: five fields each hold a level's id, prompt text and labels,
 * and each label's isSelect flag records whether the user has picked it.
 */
package com.valbelor.app.appointment.model;

import java.util.List;

public class AppointmentStar {

    public StarBean fiveStar;
    public StarBean fourStar;
    public StarBean oneStar;
    public StarBean threeStar;
    public StarBean twoStar;


    public class StarBean {

        public int starId;
        public String starContent;
        public List<LabListItem> labelList;

    }

    public class LabListItem {
        public int labelId;
        public boolean isSelect;
        public String labelName;
    }


}
