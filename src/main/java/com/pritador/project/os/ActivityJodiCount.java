package com.pritador.project.os;

import retrofit2.Call;

/**
 * Jodi Count: the typed digits give the jodis of the count (get-jodi-count), bet together.
 */
public class ActivityJodiCount extends JodiBidActivity {

    @Override
    Call<String> getJodis(String akda) {
        return retroApi.getJodiCount(akda);
    }
}
