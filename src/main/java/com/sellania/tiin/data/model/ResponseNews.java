/*
 * Wraps the list that Gson decodes from a response's data key.
 */
package com.sellania.tiin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseNews implements Serializable {

	@SerializedName("data")
	public List<NewsModel> listNews;

	public ResponseNews() {
		super();
	}

    public List<NewsModel> getListNews() {
        return listNews;
    }


    public void setListNews(List<NewsModel> list) {
        listNews = list;
    }

    /**
     * Throws NullPointerException when listNews is null, for example when data was absent.
     */
    public int size(){
    	return listNews.size();
	}

}
