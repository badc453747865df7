package com.pritador.project.os;

import retrofit2.Call;

/**
 * Group Jodi: the typed digits give their group jodis (group-jodi), bet together.
 */
public class ActivityGroupJodi extends JodiBidActivity {

    @Override
    Call<String> getJodis(String akda) {
        return retroApi.groupJodi(akda);
    }
}
