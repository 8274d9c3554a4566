/*
 * Stand-in for ActiveAndroid's Configuration (no registry serves ActiveAndroid): the context,
 * database name and model classes that ActiveAndroid.initialize sets up.
 */
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Carries the Builder's context and model classes to initialize; the database name always stays
 * Application.db, since nothing here changes it.
 */
public class Configuration {
	final Context context;
	final String databaseName;
	final List<Class<? extends Model>> modelClasses;

	private Configuration(Builder builder) {
		context = builder.context;
		databaseName = builder.databaseName;
		modelClasses = builder.modelClasses;
	}

	public static class Builder {
		private final Context context;
		private String databaseName = "Application.db";
		private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

		@SafeVarargs
		public final Builder addModelClasses(Class<? extends Model>... classes) {
			modelClasses.addAll(Arrays.asList(classes));
			return this;
		}

		public Configuration create() {
			return new Configuration(this);
		}
	}
}
