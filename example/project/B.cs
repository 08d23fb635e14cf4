class Helper
{
  public string Name => nameof(Helper);
}
