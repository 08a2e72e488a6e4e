/*
 * Contract for loading the people a user has endorsed.
 */
package com.valbelor.app.sqstar.presenter;

public interface PeoplePresenter {

    void loadEndorsedPeople(String userId);

}
