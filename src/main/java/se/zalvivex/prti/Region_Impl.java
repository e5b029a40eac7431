package se.zalvivex.prti;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.Region;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Region implementation. Supports checking for overlaps and usage.
 *
 * Extends the Region interface to allow implementation to set up a Region.
 *
 */
class Region_Impl implements Region, Serializable
{
	private Space				space;
	private Extent[] 			extents;
	private Integer				id = new Integer(0);
	private Integer				federateId = new Integer(0);
	private boolean             deleted;	

	// Usage counters for subscriptions and update region associations.
	private int 				subscribeCount = 0;
	private int 				associateCount = 0;
	
	// Only carried through serialization.
    private boolean             flagged = false;	
	
	/**
	 * Constructs a region
	 * @param noOfExtents
	 * @param space
	 */
	Region_Impl(int noOfExtents, Space space)
	{
		deleted = false;
		this.space = space;
		extents = new Extent[noOfExtents];
		// Each extent gets one slot per dimension of the space, so the space must be non-null
		// before construction.
		for (int i=0; i<noOfExtents; i++)
			extents[i] = new Extent(this.space.getNoOfDimensions());
	}
	
	
	public long getNumberOfExtents()
	{
		return extents.length;
	}
	
	/**
	 * Sanity checks, mapping dimension to index, 
	 * Raising an exception, returning the value.
	 * @see hla.rti.Region#getRangeLowerBound(int, int)
	 */
	public long getRangeLowerBound(int rangeIndex, int dimensionHandle) throws ArrayIndexOutOfBounds
	{
		// Only the extent index is checked here; an invalid dimension handle is left to the space
		// and extent to handle.
		if (rangeIndex < 0 || rangeIndex >= extents.length)
			throw new ArrayIndexOutOfBounds("getRangeLowerBound", 909098001);
		// The handle is translated to a position by the space, so bounds are stored per dimension
		// index rather than per handle.
		int dimensionIndex = this.space.getDimensionIndex(new Integer(dimensionHandle));
		return extents[rangeIndex].getLowerBound(dimensionIndex);
	}

	/**
	 * Sanity checks, mapping dimension to index, 
	 * Raising an exception, returning the value.
	 * @see hla.rti.Region#getRangeUpperBound(int, int)
	 */
	public long getRangeUpperBound(int rangeIndex, int dimensionHandle) throws ArrayIndexOutOfBounds
	{
		if (rangeIndex < 0 || rangeIndex >= extents.length)
			throw new ArrayIndexOutOfBounds("getRangeUpperBound", 909098002);
		int dimensionIndex = this.space.getDimensionIndex(new Integer(dimensionHandle));
		return extents[rangeIndex].getUpperBound(dimensionIndex);
	}

	/**
	 * @see hla.rti.Region#getSpaceHandle()
	 */
	public int getSpaceHandle()
	{
		return this.space.getSpaceHandle();
	}

	/**
	 * Sanity checks, mapping dimension to index, 
	 * Raising an exception, setting the value.
	 * @see hla.rti.Region#setRangeLowerBound(int, int, long)
	 */
	public void setRangeLowerBound(int rangeIndex, int dimensionHandle, long lowerBound)
		   throws ArrayIndexOutOfBounds
	{
		if (rangeIndex < 0 || rangeIndex >= extents.length)
			throw new ArrayIndexOutOfBounds("setRangeLowerBound", 909098003);
		int dimensionIndex = this.space.getDimensionIndex(new Integer(dimensionHandle));
		this.extents[rangeIndex].setLowerBound(dimensionIndex, lowerBound);
	}

	/**
	 * Sanity checks, mapping dimension to index, 
	 * Raising an exception, setting the value.
	 * @see hla.rti.Region#setRangeUpperBound(int, int, long)
	 */
	public void setRangeUpperBound(int rangeIndex, int dimensionHandle, long upperBound)
		   throws ArrayIndexOutOfBounds
	{
		if (rangeIndex < 0 || rangeIndex >= extents.length)
			throw new ArrayIndexOutOfBounds("setRangeUpperBound", 909098004);
		int dimensionIndex = this.space.getDimensionIndex(new Integer(dimensionHandle));
		this.extents[rangeIndex].setUpperBound(dimensionIndex, upperBound);
	}

	/**
	 * @return Returns the id.
	 */
	public Integer getId()
	{
		return id;
	}
	
	/**
	 * @param id The id to set.
	 */
	public void setId(Integer id)
	{
		this.id = id;
	}
	
	/**
	 * @return Returns the federateId.
	 */
	public Integer getFederateId()
	{
		return federateId;
	}
	
	/**
	 * @param federateId The federateId to set.
	 */
	public void setFederateId(Integer federateId)
	{
		this.federateId = federateId;
	}
	
	/**
	 * @return Returns the noOfDimensions.
	 */
	public int getNoOfDimensions()
	{
		return this.space.getNoOfDimensions();
	}
	
	/**
	 * @return Returns the extents.
	 */
	public Extent[] getExtents()
	{
		// Returns the internal array itself, so changes by callers alter this region's extents.
		return extents;
	}	
    
	/**
	 * Forces update bounds
	 */
	public void modifyBounds() {
	    // Resizes every extent to the space's current dimension count, e.g. after dimensions
	    // change on the space.
	    for (int i=0; i<this.getNumberOfExtents(); i++)
	        extents[i].adjustToDimensions(this.getNoOfDimensions());    
	}
	
	public void delete()
	{
		// Only marks the region; extents and counters are kept and the region still serializes
		// with this flag.
		deleted = true;
	}
	
	public boolean isDeleted()
	{
		return deleted;
	}
	
	public boolean isDefaultRegion()
	{
		// Id 0 marks the default region, and every new region starts with id 0 until setId is
		// called.
		return this.getId().intValue() == 0;
	}

	/**
	 * @return True if either region is the default region or missing,
	 *         or if any extent of this region overlaps any extent of the other.
	 */
	boolean overlaps(Region_Impl region)
	{
		// A default region (id 0) or a null region matches everything, so the extent loops run
		// only for two non-default regions.
		if (    this.isDefaultRegion()
				|| region == null
				|| region.isDefaultRegion())
			return true;

		// Any single pair of overlapping extents is enough; with zero extents on either side the
		// result is false.
		for (int i=0; i<this.getNumberOfExtents(); i++)
		{
			for (int j=0; j<region.getNumberOfExtents(); j++)
			{
				if (this.extents[i].overlaps(region.extents[j]))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Registrates usage of a subscription region.
	 */
	public void increaseSubscribeCounter()
	{
		subscribeCount++;
	}

	/**
	 * Notification of a deleting subscriber.
	 */
	public void decreaseSubscribeCounter()
	{
		// Not guarded at zero; unmatched decrements drive the count negative and isUsed then
		// reports false.
		subscribeCount--;
	}
	
	/**
	 * Registrates usage of an update region.
	 */
	public void increaseAssociateCounter()
	{
		associateCount++;
	}

	/**
	 * Notification of a deleting update region.
	 */
	public void decreaseAssociateCounter()
	{
		associateCount--;
	}
	
	/**
	 * @return True if the region is referenced by any subscription or update region association.
	 */
	public boolean isUsed()
	{
	    // A region is in use while either counter is positive; both counters are independent.
	    return (associateCount > 0 || subscribeCount > 0); 
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (o instanceof Region_Impl)
		{
			Region_Impl r = (Region_Impl) o;
			// Identity is the id alone, so two regions with equal ids compare equal regardless of
			// extents, space or deleted state; hashCode uses the same id to stay consistent.
			return id.equals(r.id);
		}
		return false;
	}

	public int hashCode()
	{
		return id.intValue();
	}
	
	/***** Serialization *****/
	
    private static final int VERSION = 1;
    /**
     * Field order here is the stream format: readObject reads the same fields in the same
     * sequence, so reordering or inserting a field breaks both sides together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(VERSION);
        out.writeObject(space);
        out.writeObject(extents);
        out.writeInt(id.intValue());
        out.writeInt(federateId.intValue());
        out.writeBoolean(deleted);
        out.writeInt(subscribeCount);
        out.writeInt(associateCount);
        out.writeBoolean(flagged);
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
		in.readInt();
		space = (Space)in.readObject();
        extents = (Extent[])in.readObject();
        id = new Integer(in.readInt());
   		federateId = new Integer(in.readInt());
        deleted = in.readBoolean();
        subscribeCount = in.readInt();
        associateCount = in.readInt();
        flagged = in.readBoolean();
    }
}
