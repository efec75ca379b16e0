/*
 * Callback contract for reacting to a click on a MaterialSection, which is passed in.
 */
package it.neokree.materialnavigationdrawer;

public interface MaterialSectionListener {

    public void onClick(MaterialSection section);
}
