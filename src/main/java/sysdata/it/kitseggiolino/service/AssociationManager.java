/*
 * Keeps one AssociationTempModel in a process-wide singleton so separate callers can hand it over
 * through setModel and getModel.
 */
package sysdata.it.kitseggiolino.service;

import sysdata.it.kitseggiolino.service.model.AssociationTempModel;

public class AssociationManager {

	private static volatile AssociationManager instance;
	private AssociationTempModel model;

	private AssociationManager()  { }

	public static AssociationManager getInstance() {
		if (instance == null) {
			// Double-checked locking on the volatile field lets only one instance be created
			// across threads.
			synchronized (AssociationManager.class) {
				if (instance == null) {
					instance = new AssociationManager();
				}
			}
		}
		return instance;
	}

	public AssociationTempModel getModel() {
		return model;
	}

	public void setModel(AssociationTempModel model) {
		this.model = model;
	}
}
